/*
 * Renders full-width clickable text in which chosen substrings of linkData.fullText are styled and
 * act as links. While the annotated string is built, each match of a link text gets its style and
 * a string annotation tagged with that link text and holding its linkInfo. On a click, each link
 * entry looks up annotations under its tag at the tapped offset and passes the stored value to its
 * onClick.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

@Composable
fun TextWithLinks(
    modifier: Modifier = Modifier,
    linkData: LinkData,
    style: TextStyle = MaterialTheme.typography.body1
) {
    val linkedText = buildAnnotatedString {
        append(linkData.fullText)

        // Style and tag every occurrence of each link text
        linkData.linksList.forEach { annotatedTextData ->
            val linkText = annotatedTextData.linkText
            // An empty link text would match at the same index on every search without moving
            // forward, so it starts at -1 and the loop is skipped.
            var startIndex = if (linkText.isEmpty()) -1 else linkData.fullText.indexOf(linkText)

            while (startIndex >= 0) {
                val endIndex = startIndex + linkText.length
                // A null linkInfo is stored as an empty string, because an annotation needs a
                // non-null value.
                val linkInfo = annotatedTextData.linkInfo ?: ""

                addStyle(
                    style = annotatedTextData.style,
                    start = startIndex,
                    end = endIndex
                )
                addStringAnnotation(
                    tag = linkText,
                    annotation = linkInfo,
                    start = startIndex,
                    end = endIndex
                )

                // The next search starts after the end of the current match, so matches never
                // overlap: "aa" in "aaaa" matches at 0 and 2, not at 1.
                startIndex = linkData.fullText.indexOf(linkText, startIndex + linkText.length)
            }
        }
    }

    ClickableText(
        text = linkedText,
        modifier = modifier.fillMaxWidth(),
        style = style
    ) { offset ->
        linkData.linksList.forEach { annotatedTextData ->
            val annotatedStringRange = linkedText.getStringAnnotations(
                tag = annotatedTextData.linkText, start = offset, end = offset
            ).firstOrNull()
            // A click outside every link finds no annotation and calls nothing. Entries that share
            // a link text share a tag, so each of them fires with the first match's value.
            if (annotatedStringRange != null) {
                annotatedTextData.onClick.invoke(annotatedStringRange.item)
            }
        }
    }
}
