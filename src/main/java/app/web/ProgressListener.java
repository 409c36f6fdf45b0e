/*
 * Receives visibility changes and progress values for a page-load progress bar.
 */
package app.web;

public interface ProgressListener {
    void setProgressBarVisibility(int i);

    void setProgress(int i);
}
