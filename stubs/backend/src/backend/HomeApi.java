// Part of the backend stand-in (see Backend): the main screen, the home tab, cards, wholesale and retail inquiry, statistics.
package backend;

class HomeApi {

    HomeApi(Backend b) {
    }
}
