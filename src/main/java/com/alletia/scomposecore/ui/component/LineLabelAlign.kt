/*
 * Lists the three alignments a LineValue label may take.
 */
package com.alletia.scomposecore.ui.component

enum class LineLabelAlign {
    Start,
    Center,
    End
}
