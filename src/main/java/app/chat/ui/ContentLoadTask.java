/*
 * Runnable that loads the given content through the activity's loadWebPage.
 */
package app.chat.ui;

import com.ljoy.chatbot.WebViewActivity;

public class ContentLoadTask implements Runnable{
    public final WebViewActivity activity;
    public final String content;
    public ContentLoadTask(WebViewActivity activity,String content){
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run(){
        // Exceptions are printed and not rethrown, so they never leave run().
        try {
            activity.loadWebPage(content,"",0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
