// Stand-in for the YouMe voice-chat service: keeps and prints each command; with no service here
// nothing answers.
package voice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class VoiceService {
    /** Every command, in order, as {name, arguments}. */
    public static final List<Object[]> commands = new ArrayList<>();

    public static void call(String command, JSONObject args) {
        System.out.println("voice <- " + command + " " + args);
        commands.add(new Object[]{command, args});
    }
}
