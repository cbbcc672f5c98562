// Part of the backend stand-in (see Backend): hotel signing, signed hotels and their commission settings.
package backend;

class SignedApi {

    SignedApi(Backend b) {
    }
}
