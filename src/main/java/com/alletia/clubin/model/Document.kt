/*
 * Titled document with a name and URL, identified by id.
 */
package com.alletia.clubin.model

data class Document(var id:Int, var strTitle:String, var strName:String, var strUrl:String)
