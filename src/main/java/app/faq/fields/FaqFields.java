package app.faq.fields;

/**
 * Two fixed name lists for FAQ entries; extendedFields repeats basicFields in the same order and
 * appends three names.
 */
public class FaqFields {

    // basic fields of a FAQ entry
    public static final String[] basicFields = new String[] {
        "faqId", "publishId",
        "sectionId", "title", "isValid", "isHelpFull"
    };

    // the basic fields plus last update time, last update date and image url
    public static final String[] extendedFields = new String[] {
        "faqId", "publishId",
        "sectionId", "title", "isValid", "isHelpFull",
        "lastUpdateTime", "lastUpdateDate", "imgUrl"
    };
}
