#!/usr/bin/env bash
# Stand-in backend server for the app (stubs/server): setup | start | stop | jvm-args | status
#   setup     makes (if missing) a TLS key and certificate for every placeholder host the app names
#             (*.example in src/main/java), a trust store holding that certificate, and a hosts file
#             mapping those hosts to 127.0.0.1, all under stubs/server/target/tls (not committed).
#   start     builds the jar if needed, starts the server on 127.0.0.1:443 in the background (pid and
#             log under stubs/server/target) and waits until it answers.
#   stop      stops the server started by start.
#   jvm-args  prints the JVM flags the app's JVM needs to reach the server (absolute paths).
set -euo pipefail
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
ROOT="$(cd "$HERE/../.." && pwd)"
TARGET="$HERE/target"
TLS="$TARGET/tls"
JAR="$TARGET/stub-server.jar"
PID="$TARGET/stub-server.pid"
LOG="$TARGET/stub-server.log"
IP="${STUB_SERVER_IP:-127.0.0.1}"   # another loopback address lets several checkouts each run one

hosts() { grep -rhoE '[A-Za-z0-9][A-Za-z0-9.-]*\.example\b' "$ROOT/src/main/java" | sort -u; }

setup() {
  mkdir -p "$TLS"
  local list; list="$(hosts)"
  { echo "127.0.0.1 localhost"; for h in $list; do echo "$IP $h"; done; } > "$TLS/hosts"
  if [ -f "$TLS/server.p12" ] && [ -f "$TLS/truststore.p12" ] && [ "$list" = "$(cat "$TLS/hosts.list" 2>/dev/null)" ]; then
    return 0
  fi
  rm -f "$TLS/server.p12" "$TLS/truststore.p12" "$TLS/server.pem"
  local pw; pw="$(head -c 18 /dev/urandom | base64 | tr -dc 'A-Za-z0-9')"
  printf '%s' "$pw" > "$TLS/password"
  local san="ip:127.0.0.1"
  for h in $list; do san="$san,dns:$h"; done
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in backend" \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$TLS/server.p12" -storepass "$pw" -keypass "$pw" 2>/dev/null
  keytool -exportcert -rfc -alias stub -keystore "$TLS/server.p12" -storepass "$pw" -file "$TLS/server.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$TLS/server.pem" -storetype PKCS12 \
    -keystore "$TLS/truststore.p12" -storepass "$pw" 2>/dev/null
  printf '%s' "$list" > "$TLS/hosts.list"
  echo "stand-in TLS set up in $TLS for: $(echo $list)"
}

running() { [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; }

answers() {
  curl -sf --max-time 3 --resolve c-prod.example:443:$IP --cacert "$TLS/server.pem" \
    https://c-prod.example/UsersCtr/meetingmanager/time >/dev/null 2>&1
}

start() {
  setup
  if running && answers; then echo "stand-in server already running (pid $(cat "$PID"))"; return 0; fi
  if [ ! -f "$JAR" ] || [ ! -d "$TARGET/lib" ] || [ -n "$(find "$HERE/src" "$HERE/pom.xml" -newer "$JAR" -print -quit)" ]; then
    local out
    if ! out="$(mvn -q -B -Dstyle.color=never -f "$HERE/pom.xml" package 2>&1)"; then echo "$out" >&2; return 1; fi
  fi
  mkdir -p "$TARGET"
  cd "$HERE"
  : > "$LOG"
  nohup java -Djava.awt.headless=true -Dstub.keystore="$TLS/server.p12" \
    -Dstub.keystorePassword="$(cat "$TLS/password")" -Dstub.config="$HERE/config.json" \
    -Dstub.assets="$ROOT/src/main/assets" -Dstub.host="$IP" -jar "$JAR" >>"$LOG" 2>&1 &
  echo $! > "$PID"
  for _ in $(seq 1 60); do
    sleep 0.5
    if ! running; then break; fi
    if answers; then echo "stand-in server running on https://$IP:443 (pid $(cat "$PID"), log $LOG)"; return 0; fi
  done
  echo "stand-in server did not start; see $LOG" >&2
  tail -n 20 "$LOG" >&2 || true
  return 1
}

stop() {
  if running; then
    local p; p="$(cat "$PID")"
    kill "$p"
    for _ in $(seq 1 40); do kill -0 "$p" 2>/dev/null || break; sleep 0.25; done
    kill -0 "$p" 2>/dev/null && kill -9 "$p" || true
    echo "stand-in server stopped"
  fi
  rm -f "$PID"
}

case "${1:-}" in
  setup) setup ;;
  start) start ;;
  stop) stop ;;
  status) if running && answers; then echo "running (pid $(cat "$PID"))"; else echo "not running"; exit 1; fi ;;
  jvm-args)
    setup >/dev/null
    echo "-Djdk.net.hosts.file=$TLS/hosts -Djavax.net.ssl.trustStore=$TLS/truststore.p12" \
      "-Djavax.net.ssl.trustStorePassword=$(cat "$TLS/password") -Djavax.net.ssl.trustStoreType=PKCS12 -Dstub.server.log=$LOG" ;;
  *) echo "usage: $0 setup|start|stop|status|jvm-args" >&2; exit 2 ;;
esac
