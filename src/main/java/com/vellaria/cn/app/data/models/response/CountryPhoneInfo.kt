/*
 * Holds a country's name, dialling code and phone number length limits, with every field stored as
 * a string that defaults to empty.
 */
package com.vellaria.cn.app.data.models.response

data class CountryPhoneInfo(
    val countryName : String ="",
    val phoneCode : String ="",
    val minLength : String ="",
    val maxLength : String ="",
){
    /**
     * Prints under the label Country instead of the class name.
     */
    override fun toString(): String {
        return "Country(countryName=$countryName, phoneCode=$phoneCode, minLength=$minLength, maxLength=$maxLength)"
    }
}
