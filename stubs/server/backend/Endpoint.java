// Part of the backend replacement: one route; the returned object becomes the envelope's "data".
package backend;

public interface Endpoint {
    Object handle(Call c) throws ApiError;
}
