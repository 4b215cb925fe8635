/*
 * Part of the backend replacement (stubs/server): the me endpoints.
 */
package stubserver;

final class MeApi {

    static void register(StubServer server) {
    }
}
