// Stand-in for the Unity Ads SDK's in-memory token storage (not served).
package com.unity3d.services.ads.token

class InMemoryTokenStorage
