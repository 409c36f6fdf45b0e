/*
 * Maps any string to the result of BeautyConfigLoader.loadBeautyInfos(), ignoring both the string
 * and the presenter argument.
 */
package app.anchor.video;

import b.p.b.m.camera.BeautyConfigLoader;

import io.reactivex.functions.Function;

public class ConfigMapper implements Function {
    public ConfigMapper(BaseVideoChatPresenter presenter) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        String s = (String) o;
        return BeautyConfigLoader.loadBeautyInfos();
    }
}
