/*
 * Asks for work reports between from and to, given as attributes of an empty query element. The
 * reports of the reply are stored with setWorkReportList and read back with getWorkReportList.
 */
package co.weldania.xmpp.iq;

import co.weldania.core.types.WorkReport;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * An anchor's work reports: the request names the period (from, to); the reply, read by WorkReportIQProvider,
 * carries the reports.
 */
public class WorkReportIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:workreport";

    private String from;
    private String to;
    /**
     * This stays null until setWorkReportList is called, and it holds the given list itself.
     */
    private List<WorkReport> workReportList;

    public WorkReportIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public WorkReportIQ(String from, String to) {
        this();
        this.from = from;
        this.to = to;
    }

    public List<WorkReport> getWorkReportList() {
        return workReportList;
    }

    public void setWorkReportList(List<WorkReport> workReportList) {
        this.workReportList = workReportList;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("from", from);
        xml.optAttribute("to", to);
        // The request never has children, and a null from or to only drops that attribute.
        xml.setEmptyElement();
        return xml;
    }
}
