"""Stand-in for the app's data server, http://listings.example/app/data.php, which can't be had here.

It answers the app's requests from empresas.json beside it, in ISO-8859-1 as the app reads them, and
serves the advertisers' photos from this folder. Run: python3 stubs/servidor_dados.py PORT
"""
import http.server
import json
import os
import sys
import unicodedata
from urllib.parse import parse_qs, urlsplit

PASTA = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(PASTA, "empresas.json"), encoding="utf-8") as arquivo:
    EMPRESAS = json.load(arquivo)
LISTA = ("cod_empresa", "nome", "telefones", "anunciante", "foto")
PAGINA = LISTA + ("endereco", "telefone", "celular")


def simples(texto):
    """Lower case without accents, so that "Tres Lagoas" finds "Três Lagoas"."""
    return "".join(c for c in unicodedata.normalize("NFKD", texto) if not unicodedata.combining(c)).lower()


def responder(consulta):
    pedido = {chave: valores[0] for chave, valores in parse_qs(consulta).items()}
    if "cod_empresa" in pedido:
        return [{c: e[c] for c in PAGINA} for e in EMPRESAS if e["cod_empresa"] == pedido["cod_empresa"]]
    cidade = simples(pedido.get("cidade", ""))
    daqui = sorted((e for e in EMPRESAS if simples(e["cidade"]) == cidade), key=lambda e: simples(e["nome"]))
    if pedido.get("tela") == "segmentos":
        grupos = sorted({(e["grupo"], e["cod_grupo"]) for e in daqui}, key=lambda g: simples(g[0]))
        return [{"grupo": g, "cod_grupo": c} for g, c in grupos]
    if "grupo" in pedido:
        return [{c: e[c] for c in LISTA} for e in daqui if e["cod_grupo"] == pedido["grupo"]]
    if "pesquisa" in pedido:
        termo = simples(pedido["pesquisa"])
        return [{c: e[c] for c in LISTA} for e in daqui if termo in simples(e["nome"]) or termo in simples(e["grupo"])]
    return []


class Servidor(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        # Through a proxy the request target is the whole URL.
        endereco = urlsplit(self.path)
        if endereco.path == "/app/data.php":
            corpo = json.dumps(responder(endereco.query), ensure_ascii=False).encode("iso-8859-1")
            self.enviar(200, "application/json; charset=ISO-8859-1", corpo)
        elif endereco.path.startswith("/app/fotos/") and os.path.isfile(os.path.join(PASTA, os.path.basename(endereco.path))):
            with open(os.path.join(PASTA, os.path.basename(endereco.path)), "rb") as foto:
                self.enviar(200, "image/png", foto.read())
        else:
            self.enviar(404, "text/plain", b"")

    do_POST = do_GET

    def enviar(self, situacao, tipo, corpo):
        self.send_response(situacao)
        self.send_header("Content-Type", tipo)
        self.send_header("Content-Length", str(len(corpo)))
        self.end_headers()
        self.wfile.write(corpo)


if __name__ == "__main__":
    http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Servidor).serve_forever()
