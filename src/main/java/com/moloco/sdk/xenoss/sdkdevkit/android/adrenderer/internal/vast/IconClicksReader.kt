/*
 * Pulls icon click data out of a VAST XML element, reading only its direct children and leaving
 * the parser on that element's END_TAG.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// Walks the children of the current tag: tracking URLs go into clickTrackings, the click-through URL is returned.
internal suspend fun readIconClicks(parser: XmlPullParser, clickTrackings: ArrayList<String>): String? {
    var clickThrough: String? = null
    coroutineScope {
        ensureActive()
        // A parser not yet advanced is moved to the first tag; an empty document then yields null.
        if (parser.isStartDocument()) {
            parser.nextTag()
        }
        if (parser.eventType == XmlPullParser.END_DOCUMENT) {
            return@coroutineScope
        }
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        val depth = parser.depth
        while (parser.depth >= depth) {
            val relativeDepth = parser.depth - depth
            if (relativeDepth == 0) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    if (parser.eventType == XmlPullParser.TEXT && parser.text?.isBlank() == false) {
                        parser.text.trim()
                    } else if (parser.eventType == XmlPullParser.END_TAG) {
                        break
                    }
                }
            } else if (relativeDepth == 1) {
                // Only direct children are read, and deeper tags are stepped over. nextText leaves
                // the parser on the child's END_TAG, so next() below moves past it; per
                // XmlPullParser it throws if the child holds nested elements.
                if (parser.eventType == XmlPullParser.START_TAG) {
                    val name = parser.name
                    // A later IconClickThrough overwrites an earlier one, and a blank one resets
                    // the result to null.
                    if (name == "IconClickThrough") {
                        clickThrough = parser.readText()
                    } else if (name == "IconClickTracking") {
                        parser.readText()?.let { clickTrackings.add(it) }
                    }
                }
            }
            parser.next()
        }
    }
    return clickThrough
}

private fun XmlPullParser.isStartDocument() = eventType == XmlPullParser.START_DOCUMENT
private fun XmlPullParser.readText(): String? = nextText().trim().ifEmpty { null }
