// Stand-in for the Adapty billing SDK (see com.adapty.Adapty): the paywall of a placement.
package com.adapty.models

class AdaptyPaywall(val placementId: String)
