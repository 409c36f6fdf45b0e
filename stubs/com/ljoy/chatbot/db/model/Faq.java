package com.ljoy.chatbot.db.model;

/**
 * Stand-in for the help-chat SDK's FAQ row (com.ljoy.chatbot.db.model.Faq), which no registry
 * serves: the values of one row of the faqs table (the module database adds the last three).
 */
public class Faq extends AbstractFaq {
    public long id;
    public String faqId;
    public String publishId;
    public String sectionId;
    public String body;
    public int isValid;
    public int isHelpful;
    public String lastUpdateTime;
    public String lastUpdateDate;
    public String imgUrl;

    public Faq() {
    }

    public Faq(long id, String faqId, String publishId, String sectionId, String title, String body, int isValid,
               int isHelpful) {
        this.id = id;
        this.faqId = faqId;
        this.publishId = publishId;
        this.sectionId = sectionId;
        this.title = title;
        this.body = body;
        this.isValid = isValid;
        this.isHelpful = isHelpful;
    }

    public Faq(long id, String faqId, String publishId, String sectionId, String title, String body, int isValid,
               int isHelpful, String lastUpdateTime, String lastUpdateDate, String imgUrl) {
        this(id, faqId, publishId, sectionId, title, body, isValid, isHelpful);
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateDate = lastUpdateDate;
        this.imgUrl = imgUrl;
    }
}
