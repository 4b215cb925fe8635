/*
 * Part of the backend replacement (stubs/server): app-wide endpoints (version check, image upload).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppApi {

    static void register(StubServer server) {
        // 版本检查: the latest versions from data/app.json
        server.on("checkVersion", form -> Reply.ok(server.store.object("app")));
        // 图片上传: each uploaded file is kept and its address returned by upload index
        server.onUpload("updateImg", files -> {
            Map<String, String> urls = new LinkedHashMap<>();
            for (int i = 0; i < files.size(); i++) {
                urls.put(String.valueOf(i), server.keepUpload(files.get(i)));
            }
            return Reply.ok(urls);
        });
    }
}
