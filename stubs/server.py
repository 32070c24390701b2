#!/usr/bin/env python3
"""Replacement of the car-rental server that the app talks to (UrlConstants.HOST).

Answers the app's JSON posts from the data in data.json beside this file, serves the HTML pages
the app opens and a plain placeholder picture for each picture path. State (used exchange codes)
lives in memory for as long as the server runs.
Start: python3 stubs/server.py [port]   (default 8765, on this machine)
"""
import json
import os
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
PAGE_SIZE = 5


class Failure(Exception):
    pass


def user_of(req):
    for user in DATA["users"]:
        if user["userId"] == req.get("userId") and user["phone"] == req.get("phone"):
            return user
    raise Failure("用户不存在")


def order_of(req):
    user = user_of(req)
    order = DATA["orders"].get(req.get("orderId") or "")
    if order is None or order["userId"] != user["userId"]:
        raise Failure("订单不存在")
    return order


def use_exchange_code(req, host):
    user_of(req)
    code = DATA["exchangeCodes"].get((req.get("exchangeCode") or "").strip())
    if code is None:
        raise Failure("兑换码不存在")
    if code["used"]:
        raise Failure("兑换码已使用")
    code["used"] = True
    return code["msg"]


def use_car_records(req, host):
    return {"list": order_of(req)["records"]}


def urls(paths, host):
    return ["http://%s/%s" % (host, path) for path in paths]


def order_pictures(req, host):
    return {name: urls(paths, host) for name, paths in order_of(req)["pictures"].items()}


def car_warranty(req, host):
    user_of(req)
    car = DATA["cars"].get(req.get("carId") or "")
    if car is None:
        raise Failure("车辆不存在")
    return {name: urls(paths, host) for name, paths in car.items()}


def preauth_list(req, host):
    user = user_of(req)
    preauth = DATA["preauths"].get(user["userId"], {"totalPreauth": "0.00", "preaurhStatus": "未授权", "list": []})
    page = int(req.get("pageNum") or 1)
    return {"totalPreauth": preauth["totalPreauth"], "preaurhStatus": preauth["preaurhStatus"],
            "preauthList": preauth["list"][(page - 1) * PAGE_SIZE:page * PAGE_SIZE]}


def deduct_list(req, host):
    user = user_of(req)
    records = DATA["preauths"].get(user["userId"], {"list": []})["list"]
    if req.get("id") not in [record["id"] for record in records]:
        raise Failure("预授权记录不存在")
    return {"list": DATA["deductions"].get(req["id"], [])}


POSTS = {
    "/app/exchangeCode/use": use_exchange_code,
    "/app/order/useCarRecord": use_car_records,
    "/app/order/picture": order_pictures,
    "/app/opeCar/getCarWarrantyInfo": car_warranty,
    "/app/preauth/list": preauth_list,
    "/app/preauth/deductList": deduct_list,
}


def html(title, text, night=False):
    colors = "background:#222;color:#eee" if night else "background:#fff;color:#222"
    return ("<html><head><meta charset='utf-8'><title>%s</title></head><body style='%s'><h3>%s</h3><p>%s</p></body></html>"
            % (title, colors, title, text)).encode("utf-8")


def png(name):
    """A 32x32 picture of one solid colour, told apart by its name."""
    r, g, b = zlib.crc32(name.encode()).to_bytes(4, "big")[:3]
    row = b"\0" + bytes((r, g, b)) * 32
    chunk = lambda kind, body: struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 32, 32, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * 32)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        answer = POSTS.get(urlparse(self.path).path)
        if answer is None:
            return self.reply(404, b"", "text/plain")
        try:
            req = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
            body = {"status": "1", "msg": "", "data": answer(req, self.headers.get("Host"))}
        except Failure as failure:
            body = {"status": "0", "msg": str(failure)}
        self.reply(200, json.dumps(body, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        operator = DATA["operators"].get(query.get("operatorId"))
        page = None
        if url.path == "/h5/exchangeRule" and operator:
            page = html("兑换规则", operator["exchangeRule"], query.get("isNight") == "0")
        elif url.path == "/h5/preAuthDescription" and operator:
            page = html("预授权说明", operator["preAuthDescription"])
        elif url.path.startswith("/h5/") and url.path[4:] in DATA["pages"]:
            page = html(url.path[4:], DATA["pages"][url.path[4:]])
        elif url.path.startswith("/img/") and url.path.endswith(".png"):
            return self.reply(200, png(url.path), "image/png")
        if page is None:
            return self.reply(404, html("404", "not found"), "text/html; charset=utf-8")
        self.reply(200, page, "text/html; charset=utf-8")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
