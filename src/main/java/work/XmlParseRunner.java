package work;

import android.util.Xml;

import com.lanveria.entity.luaManager.LuaCallManager;

import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import xml.XmlParseParams;

/**
 * Mode 1: fetches the XML at params.url and gives Lua its JSON form under params.requestId, or
 * "{}" when the url is missing or bad, or the answer is not XML.
 */
public final class XmlParseRunner implements Runnable {
    public final int mode;
    public final XmlParseParams params;

    public XmlParseRunner(int mode, XmlParseParams params) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public void run() {
        String json = "{}";
        try {
            Request request = new Request.Builder().url(params.url).build();
            try (Response response = Cocos2dxHttpURLConnection.OkHttpUtil.getInstance().getClient().newCall(request).execute()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(response.body().byteStream(), null);
                parser.nextTag();
                JSONObject root = new JSONObject();
                readElement(parser, root);
                json = root.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(params.requestId, json);
    }

    /**
     * Puts the element at the parser under its name in parent: its text alone when it has no
     * attributes or children, else an object of its attributes, children and text ("content").
     * A repeated name becomes an array.
     */
    private static void readElement(XmlPullParser parser, JSONObject parent) throws Exception {
        String name = parser.getName();
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                readElement(parser, element);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (element.length() == 0) {
            parent.accumulate(name, content);
            return;
        }
        if (!content.isEmpty()) {
            element.put("content", content);
        }
        parent.accumulate(name, element);
    }
}
