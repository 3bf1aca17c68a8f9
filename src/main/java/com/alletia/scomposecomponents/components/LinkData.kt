/*
 * Groups a full text string together with its list of Link entries.
 */
package com.alletia.scomposecomponents.components

data class LinkData(val fullText:String, val linksList:List<Link>)
