/*
 * Fetches a price-test number from Firebase Remote Config for users without pro and keeps it in
 * the "myprefs" shared preferences, where isPriceTest reads it later. init is the only writer.
 * IS_NEED_PRICE_TEST defaults to true, and only a successful fetch stores the number and clears
 * that flag, so later init calls do nothing. A failed fetch leaves the flag true, so the next init
 * tries again.
 */
package taltelin.myogabegin.classes.money

import android.app.Activity
import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class ABTests(val context: Activity) {

    //test price
    companion object {
        const val IS_NEED_PRICE_TEST = "isNeedPriceTest001"
        const val IS_PRICE_TEST = "isPriceTest001"
    }
    private fun isNeedData() : Boolean{
        return context
            .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            .getBoolean(IS_NEED_PRICE_TEST, true)
    }
    private fun setNoNeedData(){
        context
            .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean(IS_NEED_PRICE_TEST, false)
            .apply()
    }
    private fun setPriceTest(priceTestId : Int){
        context
            .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            .edit()
            .putInt(IS_PRICE_TEST, priceTestId)
            .apply()
    }
    fun init(){
        if(!Money.isProEnabled(context) && isNeedData()) {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.apply { setConfigSettingsAsync(configSettings) }
            // The listener is scoped to the activity, so it is dropped if the activity stops
            // before the fetch completes; nothing is stored until a later init call succeeds.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(context){ task ->
                    if (task.isSuccessful) {
                        val priceTest = remoteConfig.getString("price_test_v01_key")
                        // A missing or non-numeric value stores 0, which is the same value
                        // isPriceTest returns before any fetch succeeds.
                        setPriceTest(priceTest.toIntOrNull() ?: 0)
                        setNoNeedData()
                    }
                }
        }
    }
    fun isPriceTest() : Int{
        return context.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
            .getInt( IS_PRICE_TEST, 0)
    }
}
