/*
 * Reads the regioncode_en.txt asset line by line as UTF-8 through the application context and
 * publishes the lines as ChatHelper.countryEntries. The input string is ignored and an empty
 * string is returned, which lets it act as one step in an RxJava chain. The asset is read
 * synchronously, so the calling thread waits for the whole file.
 */
package app.profile.edit;

import io.reactivex.functions.Function;

import android.content.Context;

import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.MiApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class RegionCodeLoader implements Function<String, String> {
    @Override
    public String apply(String str) {
        System.currentTimeMillis();
        Context context = MiApp.instance;
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("regioncode_en.txt"), "UTF-8"));
            while(true) {
                String line = reader.readLine();
                if(line == null) {
                    break;
                }

                lines.add(line);
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            // The reader stays null if opening the asset failed, and then close is skipped.
            if(reader != null) {
                try {
                    reader.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each call replaces countryEntries with a fresh list rather than adding to it.
        ChatHelper.countryEntries = lines;
        System.currentTimeMillis();
        ChatHelper.countryEntries.size();
        return "";
    }
}
