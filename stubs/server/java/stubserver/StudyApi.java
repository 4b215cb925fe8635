/*
 * Part of the backend replacement (stubs/server): the study endpoints.
 */
package stubserver;

final class StudyApi {

    static void register(StubServer server) {
    }
}
