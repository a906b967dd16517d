// Part of the API stand-in server (see ApiServer): routes for feedback and uploads.
package apistub;

class FeedbackRoutes {

    // Usage: s.route("/some/api/path", req -> ApiServer.ok(s.seed("<area>").get("<key>")));
    static void register(ApiServer s) {
    }
}
