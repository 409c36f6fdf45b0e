/*
 * Parses a work-report IQ into a sorted list of WorkReport objects. parse walks the child and, for
 * each daily, weekly, monthly or salary element, hands the parser to parseReport with that
 * element's depth. parseReport builds one WorkReport per items element and passes its children to
 * parserItems. Each nested call returns with the parser on the end tag of the element it started
 * on, so the caller's next() moves past that element. Reports from all sections are merged and
 * then sorted.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.types.WorkReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class WorkReportIQProvider extends IQProvider {

    public WorkReportIQProvider() {

    }

    /**
     * Collects one WorkReport per items element until the section's end tag at initialDepth. A
     * failure while building one report is printed and drops only that report; a failure escaping
     * the loop discards the whole section and returns an empty list.
     */
    private List<WorkReport> parseReport(WorkReport.ReportType type, XmlPullParser parser, int initialDepth) {
        try {
            List<WorkReport> result = new ArrayList<>();
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String elementName = parser.getName();
                    if (TextUtils.equals("items", elementName)) {
                        try {
                            switch (type) {
                                case daily:
                                case weekly:
                                case monthly: {
                                    String max = parser.getAttributeValue(null, "maxMatch");
                                    // A missing or empty maxMatch becomes 200. For example, an
                                    // items element with only a timestamp yields a report with max
                                    // 200. A missing or non-numeric timestamp makes Long.valueOf
                                    // throw, and that report is dropped by the catch below.
                                    max = TextUtils.isEmpty(max) ? "200" : max;
                                    WorkReport wr = new WorkReport(type,
                                            Long.valueOf(parser.getAttributeValue(null, "timestamp")),
                                            Integer.valueOf(max));
                                    // Passing the items depth makes parserItems return at that
                                    // element's end tag, leaving the parser there.
                                    wr.items = parserItems(parser, parser.getDepth());
                                    result.add(wr);
                                }
                                break;
                                // Salary reports take a name attribute instead of a timestamp and
                                // max, but their items are read the same way.
                                case salary: {
                                    String name = parser.getAttributeValue(null, "name");
                                    WorkReport wr = new WorkReport(type, name);
                                    wr.items = parserItems(parser, parser.getDepth());
                                    result.add(wr);
                                }
                                break;
                                default: {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>(0);
        }
    }

    /**
     * Flattens the children of one items element into reportItems, stopping at the end tag at
     * initialDepth. The loop starts on the items start tag, which matches neither branch. An item
     * element becomes a name/value/type entry. Any other element adds an all-null separator at its
     * start, followed by its own name and value with a null type, and another separator at its
     * end. For example, items containing item A, then group g (value 1) wrapping item B, gives A,
     * separator, (g, 1, null), B, separator. On an exception, everything collected so far is
     * discarded and an empty list is returned.
     */
    private List<WorkReport.reportItem> parserItems(XmlPullParser parser, int initialDepth) {
        try {
            List<WorkReport.reportItem> result = new ArrayList<>();
            do {
                int eventType = parser.getEventType();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String elementName = parser.getName();
                        if (TextUtils.equals("item", elementName)) {
                            result.add(new WorkReport.reportItem(parser.getAttributeValue(null, "name"),
                                    parser.getAttributeValue(null, "value"),
                                    parser.getAttributeValue(null, "type")));
                        } else if (!(TextUtils.equals("item", elementName) || TextUtils.equals("items", elementName))) {
                            //隔开子元素
                            result.add(new WorkReport.reportItem(null, null, null));
                            result.add(new WorkReport.reportItem(parser.getAttributeValue(null, "name"),
                                    parser.getAttributeValue(null, "value"),
                                    null));
                        }
                    }
                    break;
                    // item and items end tags add nothing, so only the other elements are closed
                    // by a separator.
                    case XmlPullParser.END_TAG: {
                        String elementName = parser.getName();
                        if (!(TextUtils.equals("item", elementName) || TextUtils.equals("items", elementName))) {
                            //隔开子元素
                            result.add(new WorkReport.reportItem(null, null, null));
                        }
                    }
                    break;
                    default: {
                    }
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>(0);
        }
    }

    /**
     * Each section element is parsed at its own depth, and the loop ends at the IQ child's closing
     * tag at initialDepth.
     */
    @Override
    public Element parse(final XmlPullParser parser, int initialDepth) throws Exception {
        WorkReportIQ iq = new WorkReportIQ();
        List<WorkReport> data = new ArrayList<>();
        do {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String elementName = parser.getName();
                if (TextUtils.equals("daily", elementName)) {
                    data.addAll(parseReport(WorkReport.ReportType.daily, parser, parser.getDepth()));
                } else if (TextUtils.equals("weekly", elementName)) {
                    data.addAll(parseReport(WorkReport.ReportType.weekly, parser, parser.getDepth()));
                } else if (TextUtils.equals("monthly", elementName)) {
                    data.addAll(parseReport(WorkReport.ReportType.monthly, parser, parser.getDepth()));
                } else if (TextUtils.equals("salary", elementName)) {
                    data.addAll(parseReport(WorkReport.ReportType.salary, parser, parser.getDepth()));
                }
            }
            parser.next();
        } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);

        // Sections are merged before sorting, so the final order comes from WorkReport's
        // comparison rather than from the order in the document.
        Collections.sort(data);
        iq.setWorkReportList(data);
        return iq;
    }

}
