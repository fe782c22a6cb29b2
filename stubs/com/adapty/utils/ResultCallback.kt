// Stand-in for the Adapty billing SDK (see com.adapty.Adapty): the callback of its calls.
package com.adapty.utils

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}
