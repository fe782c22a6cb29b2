// Stand-in for the Adapty billing SDK (see com.adapty.Adapty): the user's access levels.
package com.adapty.models

class AdaptyProfile(val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean, val vendorProductId: String)
}
