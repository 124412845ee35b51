/*
 * Runnable that builds a multipart POST holding the picker's last saved picture and sends it on
 * the shared OkHttp client, then passes the reply to Lua. execute blocks until the reply arrives,
 * so the task has to run off the main thread.
 */
package upload;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;
import org.json.JSONObject;

import photo.PhotoPickerState;

/**
 * Posts the last picture (state.path) as the multipart field "file" to the param's "url"; Lua id
 * gets the response body ("" when the upload fails).
 */
public final class ImageUploadTask implements Runnable {
    public final PhotoPickerState state;
    public final String param;
    public final int id;

    public ImageUploadTask(PhotoPickerState state, String param, int id) {
        this.state = state;
        this.param = param;
        this.id = id;
    }

    @Override
    public void run() {
        String body = "";
        try {
            String url = new JSONObject(param).getString("url");
            // PhotoPickerState sets path only after a picture was saved; a null path throws here,
            // and Lua gets "".
            File file = new File(state.path);
            // The part is always labelled image/jpeg, which matches the JPEG files
            // PhotoPickerState writes.
            RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("image/jpeg")))
                    .build();
            Request request = new Request.Builder().url(url).post(form).build();
            try (Response response = Cocos2dxHttpURLConnection.OkHttpUtil.getInstance().getClient().newCall(request).execute()) {
                // Any HTTP status passes through, so an error page's body reaches Lua the same way
                // a success does.
                body = response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(id, body);
    }
}
