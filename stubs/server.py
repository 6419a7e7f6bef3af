#!/usr/bin/env python3
# Stand-in for the app's server: answers login, home and index_gethome from data.json, on this machine.
import json, os, secrets
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

DATA = json.load(open(os.path.join(os.path.dirname(__file__), 'data.json'), encoding='utf-8'))
SESSIONS = set()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = dict(parse_qsl(self.rfile.read(int(self.headers['Content-Length'])).decode()))
        answer = {'result': 0, 'notice': DATA['notice']}
        if self.path == '/login':
            answer = {'result': 1, 'msg': '卡号或密码错误'}
            if [form.get('cardno'), form.get('cardpwd')] in DATA['accounts']:
                answer = {'result': 0, 'ssid': secrets.token_hex(8)}
                SESSIONS.add(answer['ssid'])
        elif self.path == '/home':
            answer = dict(DATA['home'], result=0) if form.get('ssid') in SESSIONS else {'result': 97}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


ThreadingHTTPServer(('localhost', 8765), Handler).serve_forever()
