// Stand-in for the Unity Ads SDK's function exposed to its ad player (not served): it keeps the
// arguments that it was built from.
package com.unity3d.ads.adplayer

class ExposedFunction(vararg val args: Any)
