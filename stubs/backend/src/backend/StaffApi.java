// Part of the backend stand-in (see Backend): staff, the personal tab, account screens and company certification.
package backend;

class StaffApi {

    StaffApi(Backend b) {
    }
}
