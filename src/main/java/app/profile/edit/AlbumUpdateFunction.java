/*
 * Turns a finished upload into a user update. It stores the upload token as the fragment's image
 * path, builds the album list from the album view plus that token, and returns ApiHelper's update
 * call.
 */
package app.profile.edit;

import app.chat.model3.SendResult;
import io.reactivex.functions.Function;

import app.databinding.ProfileEditBinding;

import com.galtavik.happy.module.api.ApiHelper;

import java.util.List;

public class AlbumUpdateFunction implements Function {
    public final UserEditFragment fragment;
    public final List albums;

    public AlbumUpdateFunction(UserEditFragment n, List list) {
        fragment = n;
        albums = list;
    }

    @Override
    public Object apply(Object uploadResult) throws Exception {
        fragment.imagePath = ((SendResult) uploadResult).token;
        // Items are appended to whatever the list already holds, and the new token goes after the
        // view's current items.
        albums.addAll(((ProfileEditBinding) fragment.binding).albumView.getDataList());
        albums.add(fragment.imagePath);
        fragment.user.setAlbums(albums);
        return ApiHelper.updateUser();
    }
}
