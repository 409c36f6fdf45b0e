/*
 * Parses one vshow:workreport query through WorkReportIQProvider and checks the merged list of
 * reports it returns. The query has four items blocks across daily, weekly and salary sections,
 * and the test expects three reports, in the order weekly, daily, salary.
 */
package co.weldania.xmpp.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.weldania.core.types.WorkReport;

import java.util.List;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/**
 * The work report reply is read by the app's provider: all sections in one list, newest first, salary last; a
 * report without its timestamp is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportIQProviderTest {

    @Test
    public void readsTheReportSectionsIntoOneSortedList() throws Exception {
        // The second daily block has a maxMatch but no timestamp; the first daily block has a
        // timestamp of 100 and an empty maxMatch.
        String xml = "<query xmlns='vshow:workreport'>"
                + "<daily><items timestamp='100' maxMatch=''><item name='calls' value='3' type='progress'/></items>"
                + "<items maxMatch='5'><item name='lost' value='1'/></items></daily>"
                + "<weekly><items timestamp='200' maxMatch='50'><g name='week' value='w1'><item name='income' value='7' type='income'/></g></items></weekly>"
                + "<salary><items name='May'><item name='paid' value='9' type='income'/></items></salary>"
                + "</query>";
        // getParserFor returns a parser positioned on the query element, which is where the
        // provider expects to start.
        XmlPullParser parser = PacketParserUtils.getParserFor(xml);

        WorkReportIQ iq = (WorkReportIQ) new WorkReportIQProvider().parse(parser);

        List<WorkReport> reports = iq.getWorkReportList();
        // Three reports are expected, because the daily block without a timestamp is dropped.
        assertEquals(3, reports.size());
        // Weekly (timestamp 200) is newer than daily (timestamp 100), so it comes first.
        assertEquals(WorkReport.ReportType.weekly, reports.get(0).type);
        assertEquals(50, reports.get(0).maxMatch);
        assertEquals(4, reports.get(0).items.size());
        assertNull(reports.get(0).items.get(0).name);
        // The value of the g group, w1, is expected as an item in the weekly report's list.
        assertEquals("w1", reports.get(0).items.get(1).value);
        assertEquals("income", reports.get(0).items.get(2).type);
        WorkReport daily = reports.get(1);
        assertEquals(WorkReport.ReportType.daily, daily.type);
        assertEquals(200, daily.maxMatch);
        assertEquals("progress", daily.items.get(0).type);
        // The salary report takes its name, May, from its items block and sorts last.
        assertEquals("May", reports.get(2).name);
    }
}
