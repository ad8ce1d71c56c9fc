#!/usr/bin/env bash
# Starts the Valencia API stand-in on loopback and runs the app in Robolectric against it (StartApp),
# printing what the screen shows. Usage: bash app/start.sh [port]
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8088}
mvn -B -q -pl stubs -am compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "stubs/target/classes:$(cat stubs/target/classpath.txt)" com.calvovan.stubs.server.ValenciaServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dvalencia.api.url="http://127.0.0.1:$port/lanzadera/" -Dsurefire.printSummary=false -DtrimStackTrace=true
