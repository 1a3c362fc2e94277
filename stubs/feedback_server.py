#!/usr/bin/env python3
"""Stand-in for the app's server (feedback and update status), which can't be had here.

Answers POST /feedback {"content": text} and POST /version/status {"version": "1.0.0"} in the
app's envelope {"code", "message", "data"}: code 200 with data made from the request, or 400 with
a message for a request it can't take. The HTTP status is always 200; the body code tells.

    python3 stubs/feedback_server.py [port] [latest version]

Port 0 takes a free one; the port listened on is printed first. The defaults are 8080 and 1.2.0.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LATEST = sys.argv[2] if len(sys.argv) > 2 else "1.2.0"


def version_key(text):
    return tuple(int(part) for part in text.split("."))


def feedback(body):
    content = str(body.get("content") or "").strip()
    if not content:
        return 400, "feedback is empty", None
    return 200, "ok", "received %d characters" % len(content)


def version_status(body):
    version = str(body.get("version") or "")
    try:
        asked = version_key(version)
    except ValueError:
        return 400, "not a version: %r" % version, None
    return 200, "ok", {"latestVersion": LATEST, "needUpdate": asked < version_key(LATEST)}


ROUTES = {"/feedback": feedback, "/version/status": version_status}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        except ValueError:
            body = None
        if route is None:
            code, message, data = 404, "no such call: " + self.path, None
        elif not isinstance(body, dict):
            code, message, data = 400, "the body is not a JSON object", None
        else:
            code, message, data = route(body)
        payload = json.dumps({"code": code, "message": message, "data": data}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
