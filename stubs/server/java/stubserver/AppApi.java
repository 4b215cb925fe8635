/*
 * Part of the backend replacement (stubs/server): app-wide endpoints (version check).
 */
package stubserver;

final class AppApi {

    static void register(StubServer server) {
        // 版本检查: the latest versions from data/app.json
        server.on("checkVersion", form -> Reply.ok(server.store.object("app")));
    }
}
