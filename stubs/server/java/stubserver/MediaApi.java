/*
 * Part of the backend replacement (stubs/server): the video SDK's play-code service, which turns a
 * video code into the address of its file (data/media_videos.json maps codes to files under
 * data/files).
 */
package stubserver;

import com.google.gson.JsonObject;

final class MediaApi {

    static void register(StubServer server) {
        // 视频码解析: the served file of the code
        server.on("resolveVideoCode", form -> {
            JsonObject video = server.store.find("media_videos", "videoCode", String.valueOf(form.get("videoCode")));
            if (video == null) {
                return Reply.fail("视频不存在");
            }
            return Reply.ok("{base}files/" + video.get("fileName").getAsString());
        });
    }
}
