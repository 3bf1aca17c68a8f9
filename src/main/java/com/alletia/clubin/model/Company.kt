/*
 * Holds a company's name, page URL and image URL as immutable values.
 */
package com.alletia.clubin.model

data class Company(val strName:String, val strUrl:String, val strUrlImage:String)
