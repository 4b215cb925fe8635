/*
 * Part of the backend replacement (stubs/server): the course endpoints.
 */
package stubserver;

final class CourseApi {

    static void register(StubServer server) {
    }
}
