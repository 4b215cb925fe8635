/*
 * Part of the backend replacement (stubs/server): the account endpoints.
 */
package stubserver;

final class AccountApi {

    static void register(StubServer server) {
    }
}
