// Part of the backend stand-in (see Backend): the pay hosts of YsPayService.
package backend;

class PayApi {

    PayApi(Backend b) {
    }
}
