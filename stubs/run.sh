#!/usr/bin/env bash
# Starts the program: stubs/server (unless one already answers), then the app under Robolectric
# (stubs/runner/runner/AppRunner.java, the phone's part), then stops the server it started.
# usage: stubs/run.sh [ActivityClass] [steps]   e.g. stubs/run.sh .LoginCodeActivity "type:phone_text=13812345678;click:countDownButton"
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
started=
if ! curl -s -o /dev/null http://127.0.0.1:18080/; then
    java stubs/server/ApiServer.java 18080 > target/server.log 2>&1 &
    started=$!
    trap 'kill $started 2>/dev/null' EXIT
    for i in $(seq 50); do curl -s -o /dev/null http://127.0.0.1:18080/ && break; sleep 0.2; done
fi
mvn -B -q -ntp test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapp.activity="${1:-}" -Dapp.steps="${2:-}" -Dapp.serverLog="$PWD/target/server.log" \
    -DtrimStackTrace=false 2>&1 | grep -v -E '^\[(INFO|WARNING)\]|^WARNING: |^$' || true
if [ -n "$started" ]; then echo "--- stubs/server console:"; cat target/server.log; fi
