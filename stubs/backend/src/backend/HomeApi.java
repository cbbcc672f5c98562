// Part of the backend stand-in (see Backend): the main screen (update check, protection popup) and the home tab.
package backend;

class HomeApi {

    HomeApi(Backend b) {
    }
}
