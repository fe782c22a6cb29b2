// Stand-in for the Adapty billing SDK (see com.adapty.Adapty): a call's result.
package com.adapty.utils

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: Exception) : AdaptyResult<Nothing>()
}
