#!/usr/bin/env python3
"""Replacement for the app's server (SysStaticData.BASE_URL, .../index.php/sysapi/), which can't be had here.

Serves the actions the app calls -- save_login, get_sync, get_fieldlabel, submit_sales -- from the
data file stubs/server-data.json and from what was sent before, and serves uploaded files under
assets/uploaded/ (SysStaticData.ASSET_URL). State lives in memory; uploads go to a temporary folder.

    python3 stubs/server.py PORT [DATA_FILE]

It listens on 127.0.0.1 only.
"""
import json
import os
import re
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

API = "/index.php/sysapi/"
ASSETS = "/assets/uploaded/"

# The SysLogin keys a login answers with, taken from the user's record.
LOGIN_KEYS = ("row_id", "user_id", "role_id", "role_name", "company_id", "company_name",
              "project_id", "project_name", "name", "access_code")
# Ids of a sales record whose names the server adds, and the table each names a row of.
NAMED_IDS = {"customer_id": "customers", "department_id": "departments", "product_id": "products",
             "parts_id": "parts", "status_id": "statuses", "action_id": "actions"}


class Store:
    def __init__(self, data):
        self.data = data
        self.tokens = {}      # generated token -> user
        self.sales = []       # submitted records, as the app's Sales JSON
        self.uploads = tempfile.mkdtemp(prefix="stub-uploads-")

    def login(self, form):
        for user in self.data["users"]:
            if user["user_id"] == form.get("user_id") and user["password"] == form.get("password"):
                self.tokens[form.get("generated_token", "")] = user
                reply = {key: user[key] for key in LOGIN_KEYS}
                reply["is_login"] = "1"
                return 200, reply
        return 200, {"is_login": "0"}

    def sync(self, user, form):
        if (form.get("user_id"), form.get("company_id")) != (user["user_id"], user["company_id"]):
            return 403, {"status_id": "0", "message": "This session belongs to another user"}
        company = user["company_id"]
        customers = [c for c in self.data["customers"] if c["company_id"] == company]
        customer_ids = {c["row_id"] for c in customers}
        return 200, {
            "customer_list": [{"row_id": c["row_id"], "name": c["name"]} for c in customers],
            # The app's Department reads its customer id from the key company_id.
            "department_list": [{"row_id": d["row_id"], "name": d["name"], "company_id": d["customer_id"]}
                                for d in self.data["departments"] if d["customer_id"] in customer_ids],
            "product_list": self.data["products"],
            "part_list": self.data["parts"],
            "status_list": self.data["statuses"],
            "action_list": self.data["actions"],
            "emp_notice_list": [n for n in self.data["notices"] if n["company_id"] == company],
            "sales_list": [s for s in self.sales if s["company_id"] == company],
        }

    def submit(self, user, form, files):
        record = dict(form)
        if record.get("company_id") != user["company_id"]:
            return 403, {"status_id": "0", "message": "This record belongs to another company"}
        for name, (filename, content) in files.items():
            if content:
                stored = os.path.basename(filename)
                with open(os.path.join(self.uploads, stored), "wb") as out:
                    out.write(content)
                record[name] = stored
        # The names the app shows beside each id, as a server joins them from its tables.
        for key, table in NAMED_IDS.items():
            row = next((r for r in self.data[table] if r["row_id"] == record.get(key)), None)
            record[key + "_txt"] = row["name"] if row else ""
        record["status_sync"] = "UPLOADED"
        old = next((s for s in self.sales if s["row_id"] == record.get("row_id")), None)
        if record.get("action_data") == "update" and old is not None:
            self.sales[self.sales.index(old)] = record
        else:
            number = len(self.sales) + 1
            record["row_id"] = str(number)
            record["row_code"] = "SR-%05d" % number
            self.sales.append(record)
        return 200, {"status_id": "1", "message": "Saved", "row_id": record["row_id"], "row_code": record["row_code"]}


def parse_multipart(body, content_type):
    """The text parts and the file parts (name -> (filename, bytes)) of a multipart/form-data body."""
    boundary = re.search(r'boundary="?([^";]+)"?', content_type).group(1).encode()
    fields, files = {}, {}
    for part in body.split(b"--" + boundary)[1:-1]:
        head, _, content = part[2:].partition(b"\r\n\r\n")
        content = content[:-2]
        head = head.decode("utf-8")
        name = re.search(r'name="([^"]*)"', head).group(1)
        filename = re.search(r'filename="([^"]*)"', head)
        if filename:
            files[name] = (filename.group(1), content)
        else:
            fields[name] = content.decode("utf-8")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    store = None

    def reply(self, code, body, content_type="application/json"):
        data = json.dumps(body).encode() if content_type == "application/json" else body
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path == API + "get_fieldlabel":
            return self.reply(200, {"formfieldlabel_list": self.store.data["field_labels"]})
        if self.path.startswith(ASSETS):
            path = os.path.join(self.store.uploads, os.path.basename(self.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.reply(200, f.read(), "image/jpeg")
        self.reply(404, {"status_id": "0", "message": "Not found"})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        fields, files = parse_multipart(body, self.headers.get("Content-Type", ""))
        if self.headers.get("secret-key") != self.store.data["secret_key"]:
            return self.reply(403, {"status_id": "0", "message": "Invalid secret key"})
        action = self.path[len(API):] if self.path.startswith(API) else ""
        if action == "save_login":
            return self.reply(*self.store.login(fields))
        user = self.store.tokens.get(self.headers.get("generated-token"))
        if action in ("get_sync", "submit_sales") and user is None:
            return self.reply(401, {"status_id": "0", "message": "Your session has ended. Please log in again."})
        if action == "get_sync":
            return self.reply(*self.store.sync(user, fields))
        if action == "submit_sales":
            return self.reply(*self.store.submit(user, fields, files))
        self.reply(404, {"status_id": "0", "message": "Unknown action " + action})


def main():
    port = int(sys.argv[1])
    data_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "server-data.json")
    with open(data_file) as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
