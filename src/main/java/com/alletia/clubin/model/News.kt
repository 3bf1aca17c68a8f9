/*
 * Maps a news item from JSON through Gson field names and decodes its stored text on every read,
 * using decodeBase64, XML unescaping and URL decoding. The decoded title, subtitle, date,
 * thumbnail and description are joined into one styled HTML page by formatFullHtmlNew.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.decodeBase64
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import org.apache.commons.text.StringEscapeUtils
import java.net.URLDecoder
import java.util.Date

data class News(

  var id: Int,

  @SerializedName("strTitle")
  var title: String,

  @SerializedName("strSubtitle")
  var subtitle: String?,

  @SerializedName("strDesc")
  var base64Desc: String,

  @SerializedName("strUrlThumb")
  var urlThumb: String,

  var strDate: String,

  @SerializedName("catid")
  var catId: Int,

  @SerializedName("strUrl")
  var url: String
) {

  /**
   * Dates that can't be parsed become the current time, so the page still shows some date.
   */
  val date: Date
    get() = strDate.toDate("yyyyMMddHHmm") ?: Date()

  val desc: String
    get() = StringEscapeUtils.unescapeXml(base64Desc.decodeBase64())

  /**
   * A null subtitle gives an empty string rather than null.
   */
  val subtitleDecoded: String
    get() = StringEscapeUtils.unescapeXml(subtitle?.decodeBase64()) ?: ""

  val titleDecoded: String
    get() = StringEscapeUtils.unescapeXml(title) ?: ""

  val decodedUrlThumb: String
    get() = URLDecoder.decode(urlThumb, "utf8")

  /**
   * Rebuilt on each access, so each read repeats all the decoding.
   */
  val fullHtmlNew get() = formatFullHtmlNew() // TODO: Maybe this encoded html should be cached

  private fun formatFullHtmlNew(): String {
    val formatedTitle = "<h2 style=\"margin-left:6%; margin-right:6%;\">" + titleDecoded + "</h2>"
    val formatedSubtitle = "<h4 style=\"margin-left:6%; margin-right:6%;\">" + subtitleDecoded + "</h4>"
    val formatedDate = "<p style=\"margin-left:6%; margin-right:6%;\">" + date.toString("dd/MM/yyyy") + "</p>" + "<hr style=\"margin-left:6%; margin-right:6%;\">"
    val formatedImage = "<img id=\"image\" src=\"" + decodedUrlThumb + "\" style=\"margin-left:6%; margin-right:6%;\">"
    val formatedDesc = "<div style=\"margin-left:8%; margin-right:8%;\">" + desc + "</div>"
    // Caps images at 88% of the width with auto height, so they scale inside the page.
    var css = "<style>img{display: inline;height: auto;max-width: 88%;}</style>"
    return css + formatedTitle + formatedSubtitle + formatedDate + formatedImage + formatedDesc
  }
}
