/*
 * Turns one page's hotspot XML into PointreadDialogButtonConfig objects with a pull parser, one
 * per button start tag in document order. Parse errors and malformed numbers are rethrown as an
 * IOException naming the file, so callers catch one type. The Context parameter plays no part in
 * the parsing.
 */
package com.zalrino.synstudy.english.function.pointread;

import android.content.Context;
import android.util.Xml;

import com.zalrino.synstudy.english.function.pointread.entity.PointreadDialogButtonConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a page's hotspots, pageNNN/*.xml:
 * &lt;page&gt;&lt;button x="60" y="120" width="300" height="90" sound="sound/p002_1.mp3"/&gt;...&lt;/page&gt;,
 * rectangles on the 747 x 1046 standard page, in reading order.
 */
public class PointreadXmlOperate {

    public static List<PointreadDialogButtonConfig> getDialogButtonConfigs(Context context, String xmlPath) throws IOException {
        List<PointreadDialogButtonConfig> configs = new ArrayList<PointreadDialogButtonConfig>();
        // Try-with-resources closes the stream both on success and on every exception.
        try (InputStream in = new FileInputStream(xmlPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the tag name is checked, so a button at any depth counts and every other
                // tag is passed over.
                if (event == XmlPullParser.START_TAG && "button".equals(parser.getName())) {
                    configs.add(new PointreadDialogButtonConfig(number(parser, "x"), number(parser, "y"),
                            number(parser, "width"), number(parser, "height"), parser.getAttributeValue(null, "sound")));
                }
            }
        } catch (XmlPullParserException | NumberFormatException e) {
            // A NumberFormatException from number() fails the whole file, so the caller never gets
            // a partial list.
            throw new IOException("bad hotspot file " + xmlPath, e);
        }
        return configs;
    }

    private static float number(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        // A missing attribute becomes 0. Example: no width gives a zero-width rectangle that
        // contains only points exactly on its left edge. Surrounding spaces, as in " 60 ", are
        // trimmed before parsing.
        return value == null ? 0 : Float.parseFloat(value.trim());
    }
}
