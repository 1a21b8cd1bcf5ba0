// Stand-in for the Unity Ads SDK's Koin module (not served): its three members that the factories
// in app/di call, doing their work with the real kotlinx-coroutines and androidx DataStore.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class KoinModule {
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** A DataStore of bytes in the app's files dir, in the file named, working on the dispatcher. */
    fun glInfoDataStore(context: Context, dispatcher: CoroutineDispatcher, fileName: String): DataStore<ByteArray> =
        DataStoreFactory.create(BytesSerializer, scope = CoroutineScope(dispatcher + SupervisorJob())) {
            File(context.filesDir, fileName)
        }

    fun auidDataStore(dataStore: DataStore<ByteArray>) = ByteStringDataSource(dataStore)

    private object BytesSerializer : Serializer<ByteArray> {
        override val defaultValue = ByteArray(0)

        override suspend fun readFrom(input: InputStream) = input.readBytes()

        override suspend fun writeTo(t: ByteArray, output: OutputStream) = output.write(t)
    }
}
