/*
 * Part of the backend replacement (stubs/server): the news endpoints.
 */
package stubserver;

final class NewsApi {

    static void register(StubServer server) {
    }
}
