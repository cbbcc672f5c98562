// Part of the backend stand-in (see Backend): physical cards, wholesale and retail inquiry, statistics.
package backend;

class CardApi {

    CardApi(Backend b) {
    }
}
