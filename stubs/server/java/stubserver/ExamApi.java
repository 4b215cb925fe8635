/*
 * Part of the backend replacement (stubs/server): the exam endpoints.
 */
package stubserver;

final class ExamApi {

    static void register(StubServer server) {
    }
}
